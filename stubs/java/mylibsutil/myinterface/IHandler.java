/*
 * Stand-in for the maker's utility library mylibsutil, which no registry serves: a small working
 * replacement written from the app's calls.
 */
package mylibsutil.myinterface;

/**
 * A piece of work that UtilLib.handlerDoWork runs on the main thread.
 */
public interface IHandler {
    void doWork();
}
