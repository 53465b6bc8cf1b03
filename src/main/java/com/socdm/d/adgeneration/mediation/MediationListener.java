package com.socdm.d.adgeneration.mediation;

/**
 * The listener a mediation loader gives its adapter.
 */
public abstract class MediationListener {
}
