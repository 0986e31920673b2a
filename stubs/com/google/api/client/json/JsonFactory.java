// Stand-in for the Google HTTP client (com.google.api.client.json.JsonFactory): a type only.
package com.google.api.client.json;

public abstract class JsonFactory {}
