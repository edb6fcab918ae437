// Stand-in for Baidu Map SDK's SearchResult: the outcome code of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only NO_ERROR exists here; the SDK's enum also has failure codes such as RESULT_NOT_FOUND.
     */
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
