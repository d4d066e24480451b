// Stand-in backend (see StandInServer): photo walls, replies, reports, votes, groups and teams (issue 6).
package server;

import org.json.JSONException;

class Walls {

    Walls(final StandInServer s) throws JSONException {
    }
}
