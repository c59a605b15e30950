/*
 * Stand-in for Aliyun OSS's OSSStsTokenCredentialProvider: the temporary key the app fetched from
 * its backend. The stand-in client uploads to the backend stand-in, which asks for no signature,
 * so the key is not used.
 */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
    }
}
