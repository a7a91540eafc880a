/*
 * Base checked exception whose subclasses fill in a custom message through createCustomMessage and
 * setCustomErrorMessage. getCustomMessage calls that hook on every request and strips a leading
 * class-name prefix. It falls back to "Unknown error" when the message is null or blank.
 */
package com.lanvovia.lib.exception;

public abstract class LanvoviaException extends Exception
  implements ExceptionConstants
{
  private String customErrorMessage;

  protected void setCustomErrorMessage(String customErrorMessage)
  {
    this.customErrorMessage = customErrorMessage;
  }

  /**
   * Private, so subclasses must supply a message, a cause or both.
   */
  private LanvoviaException()
  {
  }

  public LanvoviaException(String message)
  {
    super(message);
  }

  public LanvoviaException(Exception cause)
  {
    super(cause);
  }

  public LanvoviaException(String message, Exception cause)
  {
    super(message, cause);
  }

  public final String getCustomMessage()
  {
    StringBuilder builder = new StringBuilder();

    createCustomMessage();

    if ((customErrorMessage != null) && (customErrorMessage.trim().length() > 0))
    {
      if (customErrorMessage.startsWith(ExceptionUtility.getPackageIdentifier())) {
        // Keeps the text two characters after the last colon, which assumes a ": " separator.
        // Example: "com.lanvovia.x.Foo: bad input" becomes "bad input". The stripped text is also
        // stored back into the field.
        customErrorMessage = customErrorMessage.substring(customErrorMessage.lastIndexOf(":") + 2);
      }

      builder.append(customErrorMessage);
    }
    else
    {
      builder.append("Unknown error");
    }

    return builder.toString();
  }

  protected abstract void createCustomMessage();

  public final String getCauseAndLocation()
  {
    return ExceptionUtility.getCauseAndLocation(this);
  }
}
