package app.resource.ids;

/** Single resource ID. */
public final class ResourceIdSingle
{
    /**
     * Callers inline this compile-time constant, so recompile them whenever it changes.
     */
    public static final int ID = 2131623936;
}
