// The app's JS bridge as a page sees it: WD.call logs {"method","callbackId","params"} to the console, where the
// app reads it; the app answers by calling the page's function named by callbackId with {"code","msg","data"}.
var WD = {
  seq: 0,
  call: function (method, params, callback) {
    var msg = {method: method, params: params || {}};
    if (callback) {
      var id = 'wd_cb_' + (++WD.seq);
      window[id] = function (res) { delete window[id]; callback(res); };
      msg.callbackId = id;
    }
    console.log(JSON.stringify(msg));
  },
  show: function (value) {
    document.getElementById('out').textContent = typeof value === 'string' ? value : JSON.stringify(value);
  }
};
