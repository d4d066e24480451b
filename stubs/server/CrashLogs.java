// Stand-in backend (see StandInServer): the program's crash logs, kept as sent.
package server;

class CrashLogs {

    CrashLogs(final StandInServer s) {
        s.route("api/ErrorLog/PostAddErrorLog", r -> {
            s.crashLogs.add(r.body);
            return StandInServer.ok("");
        });
    }
}
