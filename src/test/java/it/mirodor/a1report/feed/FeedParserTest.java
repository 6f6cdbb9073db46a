/*
 * Checks, under an Albanian-locale configuration, that the parser reads a local XML file through a
 * file URL. It also checks that an English RSS lastBuildDate comes out as day/month/year, that a
 * non-date pubDate stays unchanged, and that HTML is stripped from a CDATA description.
 */
package it.mirodor.a1report.feed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The rules FeedParser and FeedItem read a feed by. */
@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    @Config(qualifiers = "sq")
    public void datesAreReadInEnglishWhateverTheLocaleAndOtherTextStays() throws Exception {
        File feed = folder.newFile("feed.xml");
        // The CDATA keeps the HTML as description text, so getDescriptionText must both drop the
        // tags and decode &amp;.
        Files.write(feed.toPath(), ("<rss><channel><title>T</title><lastBuildDate>Sat, 05 Dec 2026 12:00:00 +0000</lastBuildDate>"
                + "<item><title>A</title><pubDate>21 Mars - 20 Prill</pubDate>"
                + "<description><![CDATA[<p>Shi &amp; <b>erë</b></p>]]></description></item></channel></rss>").getBytes(StandardCharsets.UTF_8));
        // A file URI works here because FeedParser opens its input with URL.openStream.
        FeedParser parser = new FeedParser(feed.toURI().toString());
        parser.parse();
        assertEquals("05/12/2026", parser.getLastUpdate());
        FeedItem item = parser.getItems().get(0);
        assertEquals("21 Mars - 20 Prill", item.getTheDate());
        assertEquals("Shi & erë", item.getDescriptionText());
    }
}
