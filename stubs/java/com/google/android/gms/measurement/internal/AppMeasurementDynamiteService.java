package com.google.android.gms.measurement.internal;

import unnamed.ComponentContext2;

// Stand-in for Play services' measurement service entry point: measurement runs on the device
// only. a is the measurement service that the program's code reaches through it.
public class AppMeasurementDynamiteService {
    public final ComponentContext2 a;

    public AppMeasurementDynamiteService(ComponentContext2 service) {
        this.a = service;
    }
}
