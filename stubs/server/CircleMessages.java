// Stand-in backend (see StandInServer): the circle program's messages and chat, photos and web pages (issue 17).
package server;

import org.json.JSONException;

class CircleMessages {

    CircleMessages(final StandInServer s) throws JSONException {
    }
}
