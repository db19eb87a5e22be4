package com.calnevel.assxqx4;

import android.util.Xml;

import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * The parts of a VAST document that VpaidLayout uses: the first media file, the impressions, the
 * Icon element and the end card (the companion's IFrameResource). A document that does not parse
 * is logged and leaves everything empty, so it has no media file.
 */
final class XmlParser {
	private String mediaFile;
	private String companionUrl;
	private final Set<String> impressions = new LinkedHashSet<String>();
	private IconParser iconParser;

	XmlParser(String vast) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(vast));
			// the element whose children are read: Icon, Companion or neither
			String section = "";
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.END_TAG && parser.getName().equals(section)) {
					section = "";
				}
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("Icon") && iconParser == null) {
					section = name;
					iconParser = new IconParser(parser.getAttributeValue(null, "offset"),
							parser.getAttributeValue(null, "duration"));
				} else if (name.equals("Companion") && companionUrl == null) {
					section = name;
				} else if (section.equals("Icon")) {
					iconParser.read(name, parser);
				} else if (section.equals("Companion") && name.equals("IFrameResource")) {
					companionUrl = parser.nextText().trim();
				} else if (name.equals("MediaFile") && mediaFile == null) {
					mediaFile = parser.nextText().trim();
				} else if (name.equals("Impression")) {
					impressions.add(parser.nextText().trim());
				}
			}
		} catch (Exception e) {
			AdLog.error("VAST not parsed", e);
		}
	}

	/** The video's URL, or null when the VAST has none. */
	String getMediaFile() {
		return mediaFile;
	}

	Set<String> getImpressions() {
		return impressions;
	}

	/** The end card's page, or null. */
	String getCompanionUrl() {
		return companionUrl;
	}

	/** The first Icon element, or null when there is none. */
	IconParser getIconParser() {
		return iconParser;
	}

	/** A VAST Icon: its image, click-through, tracking and its times ("HH:MM:SS[.mmm]" or null). */
	static final class IconParser {
		private final String offset;
		private final String duration;
		private String resourceUrl;
		private String clickThrough;
		private final Set<String> clickTracking = new LinkedHashSet<String>();
		private final Set<String> viewTracking = new LinkedHashSet<String>();

		IconParser(String offset, String duration) {
			this.offset = offset;
			this.duration = duration;
		}

		/** Takes the element the parser is on, one inside Icon. */
		void read(String name, XmlPullParser parser) throws Exception {
			if (name.equals("StaticResource")) {
				resourceUrl = parser.nextText().trim();
			} else if (name.equals("IconClickThrough")) {
				clickThrough = parser.nextText().trim();
			} else if (name.equals("IconClickTracking")) {
				clickTracking.add(parser.nextText().trim());
			} else if (name.equals("IconViewTracking")) {
				viewTracking.add(parser.nextText().trim());
			}
		}

		String getOffset() {
			return offset;
		}

		String getDuration() {
			return duration;
		}

		String getResourceUrl() {
			return resourceUrl;
		}

		String getClickThrough() {
			return clickThrough;
		}

		Set<String> getIconClickTracking() {
			return clickTracking;
		}

		Set<String> getIconViewTracking() {
			return viewTracking;
		}
	}
}
