// Stand-in for the Google HTTP client Gson binding (com.google.api.client.json.gson.GsonFactory): a type only.
package com.google.api.client.json.gson;

import com.google.api.client.json.JsonFactory;

public final class GsonFactory extends JsonFactory {}
