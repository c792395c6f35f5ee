package tasks;

import java.util.concurrent.Callable;

/**
 * @param <R> Return type of the operation to be executed.
 */
public interface Task<R> extends Cancellable, Callable<R> {

}
