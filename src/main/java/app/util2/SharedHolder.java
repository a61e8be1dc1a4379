package app.util2;

public abstract class SharedHolder {

    /**
     * One SharedInstance, created when SharedHolder is initialized and shared by all callers.
     */
    public static final SharedInstance instance =
            new SharedInstance();

}
