package com.bratador.analysis;

/**
 * The parsed answer of the analytics server: {"status":…,"msg":…,"data":…}, each as a string
 * (status "true" on success, "1001" when the analytics login is needed).
 */
interface ApiResult {
    String getStatus();

    String getMessage();

    String getData();
}
