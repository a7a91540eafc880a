/*
 * Holds one mail's recipient list; it starts empty, and the setter stores the given list itself,
 * so a caller's later changes to that list show here.
 */
package com.lanvovia.snyper.phishingconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The recipients of one phishing mail.
 */
public class RecepientNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> recepients = new ArrayList<>();

    public List<String> getRecepients() {
        return recepients;
    }

    public void setRecepients(List<String> recepients) {
        this.recepients = recepients;
    }
}
