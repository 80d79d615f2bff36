package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/**
 * Stands in for datatransport's JobInfoSchedulerService, the job service that uploads queued
 * events; the app only casts to this class. No events are queued here.
 */
public abstract class JobInfoSchedulerService extends JobService {
}
