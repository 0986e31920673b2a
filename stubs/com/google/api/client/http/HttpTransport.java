// Stand-in for the Google HTTP client (com.google.api.client.http.HttpTransport): a type only; the Drive stand-in does no HTTP.
package com.google.api.client.http;

public abstract class HttpTransport {}
