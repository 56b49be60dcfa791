// Stand-in for the AMap search SDK's BusRouteResult (only a parameter type here: no such searches are made).
package com.amap.api.services.route;

public class BusRouteResult {
}
