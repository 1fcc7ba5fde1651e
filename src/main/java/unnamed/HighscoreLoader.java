/*
 * Asks a score service for one page of highscores and parses the reply into a ScoreList for a
 * listener. fetchPage builds the request URL and hands it, together with this loader, to a
 * FetchThread that it starts. parseScores reads a token stream that must open with a highscore
 * start tag. It fills one ResultItem from each score element and calls the listener after each
 * score element and again at the closing highscore tag.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class HighscoreLoader {

	/**
	 * Sent as the count parameter, so it sets how many entries each page request asks for.
	 */
	public static int pageSize = 4;
	protected HighscoreListener listener;

	public final void setListener(HighscoreListener listener) {
		this.listener = listener;
	}

	public final void fetchPage(String serviceUrl, int page) {
		String url = serviceUrl + "/" + ApiConfig.fetchScriptName + "?page=" + page + "&count=" + pageSize
				+ "&app=" + ApiConfig.appName + "&apikey=" + ApiConfig.apiKey;
		FetchThread thread = new FetchThread(this, url);
		thread.start();
	}

	public final void parseScores(InputStream raw) throws IOException {
		InputStreamReader input = new InputStreamReader(raw);
		ErrorInfo tokens = new ErrorInfo(input);
		TokenStream stream = tokens;
		String rootName = "highscore";
		String rootValue = null;
		int rootType = Token.START_TAG;
		Token node = tokens.peek();
		// rootValue is null, so only the token type and the name highscore are checked.
		if (node.getType() != rootType
				|| rootValue != null && !rootValue.equals(node.getValue())
				|| rootName != null && !rootName.equals(node.getName())) {
			throw new ParseException("unexpected: " + stream.peek(), null,
					stream.peek().getLine(), -1);
		}
		stream.read();
		boolean running = true;
		ScoreList scores = new ScoreList();
		while (running) {
			node = tokens.read();
			if (node.getType() == Token.START_TAG) {
				String itemName = node.getName();
				if (itemName.equals("score")) {
					ResultItem item = new ResultItem();
					// Reads tokens up to this score's end tag; in each field the text token comes
					// right after its start tag.
					while (node.getType() != Token.END_TAG
							|| !node.getName().equals(itemName)) {
						node = tokens.read();
						if (node.getType() == Token.START_TAG
								&& node.getName().equals("peringkat")) {
							node = tokens.read();
							item.rank = node.getText() + ".";
							System.out.println(node.getText());
						} else if (node.getType() == Token.START_TAG
								&& node.getName().equals("nama")) {
							node = tokens.read();
							item.name = node.getText();
							System.out.println(node.getText());
						} else if (node.getType() == Token.START_TAG
								&& node.getName().equals("skor")) {
							node = tokens.read();
							item.score = node.getText();
							System.out.println(node.getText());
						} else if (node.getType() == Token.START_TAG
								&& node.getName().equals("waktu")) {
							// The item is added only when its waktu field is read, so a score
							// element with no waktu is left out of the list.
							node = tokens.read();
							item.time = node.getText();
							scores.add(item);
							System.out.println(node.getText());
						}
					}
					// The listener gets the same growing list after each score element.
					if (this.listener != null) {
						this.listener.onScores(scores);
					}
				} else {
					// Skips any other element up to its matching end tag.
					while (node.getType() != Token.END_TAG
							|| !node.getName().equals(itemName)) {
						node = tokens.read();
					}
				}
			}
			if (node.getType() == Token.END_TAG
					&& node.getName().equals("highscore")) {
				if (this.listener != null) {
					this.listener.onScores(scores);
				}
				running = false;
			}
		}
	}
}
