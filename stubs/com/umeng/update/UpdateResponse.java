// Stand-in for Umeng's UpdateResponse (update check service, not to be had here): the answer to an update check, which here never offers a version.
package com.umeng.update;

public class UpdateResponse {

    /** Whether a newer version is offered; always false here. */
    public final boolean hasUpdate = false;
}
