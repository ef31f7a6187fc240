// Stand-in for the app's server API client, which can't be had here. The editor only hands it to
// its view model; nothing in this screen calls the server.
package api

class MethodCall
