/*
 * Subtype of ViolationDetails that declares no members, so it carries only what it inherits.
 */
package com.lanvovia.snyper.violationinfo.beans;

public class ExtraData extends ViolationDetails{
    
}
