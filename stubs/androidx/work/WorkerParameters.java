package androidx.work;

/**
 * Stand-in for WorkManager's WorkerParameters, which a worker is built with; nothing here reads
 * any of its parameters.
 */
public class WorkerParameters {
}
