/*
 * Collects score-request options (content, filter, onlyScores, page, score and a target toid),
 * each written through its own setter with no getters declared.
 */
package com.mivator.service.model.vo.score;

public class ScoreParam {

	private String content;
	private int filter;
	private int onlyScores;
	/**
	 * The int options default to 0 when their setters are never called.
	 */
	private int page;
	private int score;
	private String toid;

	public void setContent(String content) {
		this.content = content;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setOnlyScores(int onlyScores) {
		this.onlyScores = onlyScores;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}
}
