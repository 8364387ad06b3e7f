package im.fir.sdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update service SDK: the latest-version request for one API token.
 */
final class VersionRequest {
	final String url;

	VersionRequest(String apiToken) {
		url = "http://fir.example:8080/fir/latest?api_token="
				+ URLEncoder.encode(apiToken, StandardCharsets.UTF_8);
	}
}
