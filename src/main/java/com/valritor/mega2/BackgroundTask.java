package com.valritor.mega2;

/**
 * Runs doWork on a new thread; running stays true until doWork returns.
 */
class BackgroundTask {
   Object payload;
   volatile boolean running;
   Thread thread;

   boolean isRunning() {
      return this.running;
   }

   void doWork() {
      throw null;
   }

   /**
    * Does nothing while a run is in progress; payload is cleared before each new run.
    */
   void startThread() {
      if (!this.running) {
         this.payload = null;
         this.running = true;
         this.thread = new Thread(this::runThread);
         this.thread.start();
      }
   }

   /**
    * The thread's body. It is not run(), so a subclass may use run() as its PendingTask poll.
    */
   final void runThread() {
      this.doWork();
      // If doWork throws, this line is skipped and running stays true, so startThread will not
      // start it again.
      this.running = false;
   }
}
