package com.google.firebase.remoteconfig;

// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (TODO)
public class ConfigUpdate {
}
