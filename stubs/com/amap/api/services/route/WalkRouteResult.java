// Stand-in for the AMap search SDK's WalkRouteResult (only a parameter type here: no such searches are made).
package com.amap.api.services.route;

public class WalkRouteResult {
}
