package app.resource.ids;

/** Resource IDs for a pair. */
public final class ResourceIdPair
{
    /** First resource ID. */
    public static final int FIRST_ID = 2131296258;

    /** Second resource ID. */
    public static final int SECOND_ID = 2131296271;
}
