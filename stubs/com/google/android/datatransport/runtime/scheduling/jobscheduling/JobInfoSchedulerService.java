package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/**
 * Stands in for datatransport's JobInfoSchedulerService, the job service that uploads queued
 * events; the app reads only its static field c. No events are queued here.
 */
public abstract class JobInfoSchedulerService extends JobService {
    public static int c;
}
