// Stand-in for QuickBlox's QBRTCTypes.QBConferenceType (obfuscated name app.call.s0).
package app.call;

public enum s0 {
    QB_CONFERENCE_TYPE_VIDEO, QB_CONFERENCE_TYPE_AUDIO
}
