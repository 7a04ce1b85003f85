package com.valritor.mega2;

/** Manages all the asynchronous events that are in operation.
 *
 * <p>This class keeps a list of all the active asynchronous events
 * and allows them to be executed sequentially. */
class AsyncEventManager {

/* Source currently being run by update, or null. */
static PendingTask activeSource;

/** Refers to the list of all the active asynchronous events. */
static ListenerList sources;

/** Registers a new asynchronous event source.
 *
 * <p>Warns if the source is already registered, then adds it
 * anyway.
 *
 *  @param event The event to be added to the dispatcher.
 *  @see #unregister(PendingTask). */
public static void register(PendingTask event) {
	// Check if the event was already registered.
	if (sources.contains(event)) {
		// Registering twice adds a second entry, so the source runs twice in each update.
		Util.print("Async event source is already active");
	}

	// Add the source to the list of producers.
	sources.add(event);
}

/** Removes an asynchronous event source.
 *
 *  @param event The event to be removed from the dispatcher.
 *  @see #register(PendingTask). */
public static void unregister(PendingTask event) {
	// If the event in question is currently being run, clear the active source.
	if (event == activeSource) {
		// Clearing activeSource tells update that the running source removed itself, so the index
		// must not advance.
		activeSource = null;
	}

	// Remove the event from the list.
	sources.remove(event);
}

/** Executes each asynchronous event sequentially.
 *
 * <p>The events are called in the order in which they were added
 * to the list. Does nothing when called while an event is
 * running.
 *
 *  @return Always 0. */
public static int update() {
	// Do not run reentrantly.
	if (AsyncEventManager.activeSource != null) {
		return 0;
	}

	// Run through each event.
	int i = 0;
	while (i < AsyncEventManager.sources.count()) {
		// Fetch and update the source.
		AsyncEventManager.activeSource = AsyncEventManager.sources.get(i);
		AsyncEventManager.activeSource.run();
		// If activeSource is null, the source unregistered during run. The next source has shifted
		// to index i, so i stays put.
		if (AsyncEventManager.activeSource != null) {
			// A source that unregistered itself shifted the list, so only
			// advance when it is still registered.
			i++;
		}
	}

	// Clearing the guard lets the next update call run.
	AsyncEventManager.activeSource = null;
	return 0;
}

}
