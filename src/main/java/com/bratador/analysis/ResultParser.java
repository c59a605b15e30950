package com.bratador.analysis;

/**
 * Log tag of the answer parsing, which AnalysisHelper.parseResult does; it has no members.
 */
final class ResultParser {
    private ResultParser() {
    }
}
