package com.ibm.OS4690;

/**
 * Names an asynchronous operation, by the ID of the request that started it, when its handler
 * reports the operation's end.
 */
public class AsyncOperationTag
{
    private int tagID;

    public AsyncOperationTag(int tagID)
    {
        this.tagID = tagID;
    }

    public int getTagID()
    {
        return tagID;
    }
}
