// Stand-in for QuickBlox's QBPagedRequestBuilder: the paging of a users query; the app keeps the
// defaults, so it holds nothing.
package com.quickblox.core.request;

public class QBPagedRequestBuilder {
}
