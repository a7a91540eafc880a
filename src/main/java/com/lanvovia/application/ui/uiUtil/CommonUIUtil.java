package com.lanvovia.application.ui.uiUtil;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The logged-in user of the web request the current thread serves. The login keeps the user in the
 * servlet session (attributes loggedInUserId and isAdmin, and the id lists the access filters use);
 * a call from another node may carry the user id as a request attribute instead. With no request
 * there is no user.
 */
public class CommonUIUtil {

	private static final String USER_ID = "loggedInUserId";

	/**
	 * @return the servlet session of the current request, or null when there is none.
	 */
	public static HttpSession getLoggedInUserSession() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// Covers no request bound to this thread, as in a scheduler job, and non-servlet requests;
		// instanceof is false for null.
		if (!(attributes instanceof ServletRequestAttributes)) {
			return null;
		}
		// false means no session is ever created for a caller who is not logged in.
		return ((ServletRequestAttributes) attributes).getRequest().getSession(false);
	}

	/**
	 * @return the id of the logged-in user, or -1.
	 */
	public static Long getLoggedInUserid() {
		HttpSession session = getLoggedInUserSession();
		Object userid = session == null ? null : session.getAttribute(USER_ID);
		// The attribute must be stored as a Long, or the cast throws.
		return userid == null ? -1L : (Long) userid;
	}

	/**
	 * @return the user id the current request carries as an attribute, or -1.
	 */
	public static Long getUserIdFromContext() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// Looks only at request scope; the session is not consulted here.
		Object userid = attributes == null ? null : attributes.getAttribute(USER_ID, RequestAttributes.SCOPE_REQUEST);
		return userid == null ? -1L : (Long) userid;
	}

	/**
	 * @return true when the logged-in user is an admin.
	 */
	public static boolean isAdmin() {
		HttpSession session = getLoggedInUserSession();
		// A missing or non-Boolean attribute counts as not admin.
		return session != null && Boolean.TRUE.equals(session.getAttribute("isAdmin"));
	}

	/**
	 * @return true when a request value is given: not null, not blank, and not the "null" or
	 *         "undefined" a browser sends for a missing value.
	 */
	public static boolean validateInput(Object value) {
		if (value == null) {
			return false;
		}
		String text = value.toString().trim();
		// For example, "" and " Undefined " give false, while "0" gives true.
		return !text.isEmpty() && !text.equalsIgnoreCase("null") && !text.equalsIgnoreCase("undefined");
	}
}
