// Stand-in backend (see StandInServer): the circle program's circles, posts, comments, replies, collections and rankings (issue 14).
package server;

import org.json.JSONException;

class CirclePosts {

    CirclePosts(final StandInServer s) throws JSONException {
    }
}
