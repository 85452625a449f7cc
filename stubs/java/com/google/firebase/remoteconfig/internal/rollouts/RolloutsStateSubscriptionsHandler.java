package com.google.firebase.remoteconfig.internal.rollouts;

// Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler (TODO)
public class RolloutsStateSubscriptionsHandler {
}
