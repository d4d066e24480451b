// Stand-in backend (see StandInServer): the circle program's users: my info, other users, resume, jobs, contacts, contributions (issue 15).
package server;

import org.json.JSONException;

class CircleUsers {

    CircleUsers(final StandInServer s) throws JSONException {
    }
}
