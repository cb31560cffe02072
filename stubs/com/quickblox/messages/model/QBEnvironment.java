// Stand-in for QuickBlox's QBEnvironment (push environment).
package com.quickblox.messages.model;

public enum QBEnvironment {
    DEVELOPMENT
}
