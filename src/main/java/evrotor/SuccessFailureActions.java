/*
 * Callback pair through which asynchronous requests report a result object or an error.
 */
package evrotor;

public interface SuccessFailureActions {
    public void onSuccess(Object object);

    public void onFailure(Throwable t);
}
