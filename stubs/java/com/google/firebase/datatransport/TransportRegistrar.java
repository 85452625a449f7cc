package com.google.firebase.datatransport;

// Stand-in for com.google.firebase.datatransport.TransportRegistrar (TODO)
public class TransportRegistrar {
}
