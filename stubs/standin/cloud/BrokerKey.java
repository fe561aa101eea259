// Stand-in for the cloud's MQTT broker certificate key (not served): the private key that goes with
// the CA certificate the app trusts (src/main/resources/cacert.pem, a self-signed certificate for
// 127.0.0.1). Only the stand-in broker uses it.
package standin.cloud;

final class BrokerKey {
    static final String PKCS8_PEM = ""
            + "-----BEGIN PRIVATE KEY-----\n"
            + "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQDnVbVKS+0OAFXs\n"
            + "Bl2v/S09k/0x3A9hOpFnGRXhGzQuK39VqHmRyjGkurpnIVz89mkIRB3fOPdg1qXJ\n"
            + "tXap3sNV88xMKY/SD0Im4LYoJE8MmsclU/KrMo1S5yFCJ4ltzwzqRJQdgFsYqgxA\n"
            + "P3DavO9E0H6kpC5rgwcIoCa/uvBCAGLzjUMxFe99ipekGXJPzIhipDfNN5DGcgPc\n"
            + "6tAJp02gJ1udkWFIJQZkQuR7Ejb8AZZSXnoipkq8+F/BAA2khNKm9SW8SyJxCpLA\n"
            + "yxoC2Iw/S1Pkyyvi3JqHh1JYx+V8WYmQnvDnNTnom8S35bjNGOWruOHAaTm9eIZg\n"
            + "7cRZu6TVAgMBAAECggEACq/DabS7NTffwEEFB/G+qscQ3cJINZoiiGw4vgbnMLDS\n"
            + "t47KWulHxM/Zd5UregYaEQcwiBTWHLOdwgUvf6ZqSKi0Cdqrqa0JxckAsTcILdFi\n"
            + "nL9ViQITVD6YIzm3WArGEnZrjzdUPf3xBfDIUlqDBR9KkmmBOXc6lnPrhlTo72uF\n"
            + "pFttf63fsfBwhNRzajaw9+yoBytDPMZnnntFYH9LwQ1nrHvgoVVdS5tN+3rRTa1G\n"
            + "FkPbzNoC+4xYMeK9kb7VAjhviZsBhLDPbCgrjOIeyS2pjgfeizSCenxMs3/XkNQD\n"
            + "CbGIzkmrCovz3mDuSSuliH5w459CVGSDORUUnZnHCwKBgQD/HzFD2Qp2VPuVLnNR\n"
            + "UoqWc26izURFsBCB9pj/51ofKT6xixuxK9frURaF6ApV+ozcMQ/5hLL80nZRvofq\n"
            + "gBBi6NKportCON9Al+03rE57fMkSQgzdClXDiklyjHWPWcOIsazZAC3XF2CYWzzR\n"
            + "i+XUBI6sEpLVTRZSCHBdpRbeVwKBgQDoIY4cQPignuLv6yUoKa8YJRrH9f19kMRS\n"
            + "mVav5QZCGEZV8jJJDvvVnN4wFebK77wHlQd3zh9J5PvswkC2kiKa3OspcNKKH12q\n"
            + "cPHdWDdPmoRklY8InSmOeyAYC90MeHLBAxaUjmn+zx4ie6ACxRLgmOtEF0TfKZRW\n"
            + "dPXWbxqCswKBgQDm3alNRplLH/hStagxTUqQf4D83lgL4BnwIeGuogNR85cCP2od\n"
            + "2Bkan1SMdMD1sTfLArL8D3ORijr8GjkQojcx6pLIY7SlZqXQ5CsMmGalJPUoCpFt\n"
            + "ba7Sts9kU2sHACoMBwztilXxMPx+owHUdo7SYBVj7aLmV039ihl1BLI/HQKBgQC3\n"
            + "whhldWlcfWrY0iTP7m+VhYn10V2iEP/ZA1oEVCDoIZ9MWjZEb4AcUdnx5uSUscL/\n"
            + "nZIT3TAXpxVnDz97R6PtRAVFAPMqNDpJuq88saDXe1Ji7aIVB5TmHcICRyHtxUvS\n"
            + "T0eIwlRWSk9orMS2bJvNAED93g2/O4MaDeyum7U40QKBgQC1MZs0f/ItzSCG6xA2\n"
            + "CKEcnDGh61+yxPSSV9kPuMVZIy75mzw8Z7DzppXsMYWH/8zKcV5oGStXxZepPrg8\n"
            + "VgHWVE4aFQOXERzWLti674d3dAe9jx0iEswQp48dYoovF1ntsRyAefpFWWHiKfez\n"
            + "CRwEKd+TmI719QpIvpcaveEl3Q==\n"
            + "-----END PRIVATE KEY-----\n"
            ;

    private BrokerKey() {
    }
}
