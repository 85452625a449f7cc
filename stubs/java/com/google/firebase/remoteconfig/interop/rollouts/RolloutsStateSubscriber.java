package com.google.firebase.remoteconfig.interop.rollouts;

// Stand-in for com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber (TODO)
public class RolloutsStateSubscriber {
}
