package com.google.android.gms.measurement.internal;

import unnamed.ConsentController2;

// Stand-in for Play services' measurement service entry point: measurement runs on the device
// only. a is the measurement service that the program's code reaches through it.
public class AppMeasurementDynamiteService {
    public final ConsentController2 a;

    public AppMeasurementDynamiteService(ConsentController2 service) {
        this.a = service;
    }
}
