/*
 * Subtype of ViolationDetails with no members of its own, only what it inherits.
 */
package com.lanvovia.snyper.violationinfo.beans;

public class SummaryCount extends ViolationDetails{
}
