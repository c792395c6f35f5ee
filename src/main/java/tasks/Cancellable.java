package tasks;

/**
 * Marks an operation that can be cancelled; Task extends it.
 */
public interface Cancellable {

}
