/*
 * A lazily created singleton pool of worker threads that take Runnables from one shared queue of
 * SoftReference wrappers. enqueue appends a task and addToFront puts it at the head. Both skip a
 * task that a worker is already running, and enqueue also skips one already queued, comparing
 * tasks with equals. All queue changes and worker hand-offs synchronize on taskQueue and use its
 * wait and notifyAll. A task whose soft reference is cleared before a worker takes it is dropped
 * without running.
 */
package com.tormevex;

import java.lang.ref.SoftReference;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadPool {
    public static int DEFAULT_SIZE = 3;
    public static ThreadPool instance;
    public final LinkedBlockingQueue<SoftReference<Runnable>> taskQueue;
    public int poolSize = DEFAULT_SIZE;
    public PoolWorker[] workers;

    public ThreadPool(int num) {
        // A size of 0 keeps DEFAULT_SIZE, so getInstance() gives 3 workers.
        if (num != 0)
            poolSize = num;
        taskQueue = new LinkedBlockingQueue<SoftReference<Runnable>>();
        if (workers == null)
            startWorkers();
    }

    public static synchronized ThreadPool getInstance() {
        return getInstanceWithSize(0);
    }

    /**
     * The size applies only on first creation. After getInstance(), getInstanceWithSize(5) still
     * returns the pool with 3 workers.
     */
    public static synchronized ThreadPool getInstanceWithSize(int num) {
        if (instance == null) {
            instance = new ThreadPool(num);
        }
        return instance;
    }

    /**
     * Compares the task with each worker's current task using equals; callers hold the taskQueue
     * lock.
     */
    public boolean isRunning(Runnable task) {
        boolean running = false;
        for (int i = 0; i < poolSize; i++) {
            running = running | workers[i].isCurrentTask(task);
            if (running)
                break;
        }
        return running;
    }

    /**
     * A running task is left alone, and an already queued copy is moved rather than duplicated.
     */
    public void addToFront(Runnable task) {

        synchronized (taskQueue) {
            try {
                SoftReference<Runnable> soft = new SoftReference<Runnable>(task);
                // The queue holds SoftReference wrappers, so the task's own entry is looked up.
                SoftReference<Runnable> queued = findQueued(task);
                if (!isRunning(task)) {
                    if (queued != null)
                        taskQueue.remove(queued);
                    LinkedBlockingQueue<SoftReference<Runnable>> lst = new LinkedBlockingQueue<SoftReference<Runnable>>();

                    // There is no direct insert at the head, so the queue is emptied in order, the
                    // new task goes in first and the rest follow. The lock keeps workers from
                    // taking tasks mid-shuffle.
                    taskQueue.drainTo(lst);
                    taskQueue.put(soft);
                    taskQueue.addAll(lst);
                    // Wakes workers waiting in run() on taskQueue.
                    taskQueue.notifyAll();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches by equals against each referent; cleared references never match.
     */
    private SoftReference<Runnable> findQueued(Runnable task) {
        for (SoftReference<Runnable> soft : taskQueue) {
            if (task != null && task.equals(soft.get()))
                return soft;
        }
        return null;
    }

    public void startWorkers() {
        workers = new PoolWorker[poolSize];
        for (int i = 0; i < poolSize; i++) {
            workers[i] = new PoolWorker();
            workers[i].start();
        }
    }

    public void enqueue(Runnable task) {
        synchronized (taskQueue) {
            try {
                SoftReference<Runnable> soft = new SoftReference<Runnable>(task);
                boolean contained = findQueued(task) != null;
                if (!contained && !isRunning(task)) {
                    taskQueue.put(soft);
                    taskQueue.notifyAll();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * currentTask is read by other threads through isCurrentTask, which is how the pool skips
     * tasks already running.
     */
    public class PoolWorker extends Thread {
        public boolean stopped = false;
        public Runnable currentTask = null;

        public boolean isCurrentTask(Runnable task) {
            boolean f = false;
            if (task == null)
                return f;
            synchronized (taskQueue) {
                f = task.equals(currentTask);
            }
            return f;
        }

        @Override
        public void run() {
            while (!stopped) {
                synchronized (taskQueue) {
                    // The loop re-checks after each wake-up, because another worker may have taken
                    // the task first.
                    while (taskQueue.isEmpty()) {
                        try {
                            taskQueue.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                    try {
                        // The queue is known to be non-empty under the lock, so take does not
                        // block here.
                        SoftReference<Runnable> soft = taskQueue.take();
                        currentTask = soft.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A cleared soft reference yields null and is skipped.
                    if (currentTask != null) {
                        // The task runs outside the lock, so other workers can take tasks and the
                        // queue can change meanwhile.
                        currentTask.run();
                    }
                    currentTask = null;
                } catch (RuntimeException e) {
                    currentTask = null;
                    Logger.error("error=" + e.getMessage());
                }
            }
        }
    }
}
