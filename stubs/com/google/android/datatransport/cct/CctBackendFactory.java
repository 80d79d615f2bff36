package com.google.android.datatransport.cct;

import unnamed.CreationContext;
import unnamed.TransportBackend;

/**
 * Stands in for datatransport's CctBackendFactory, of which the app uses only create. The CCT
 * log server is not here, so the backend it makes sends nothing.
 */
public class CctBackendFactory {
    public TransportBackend create(CreationContext context) {
        return new TransportBackend() {
        };
    }
}
