// Stand-in for the TV pages' pairing script, shared by com1 (LG) and com2 (Samsung H/J). Through
// the Android bridge it asks the TV at the ip it is given to pair (step 0), hands on the PIN the
// TV shows (step 1), and then sends each key to that ip and port.
var tv = null;
var paired = false;

function pairingUrl(step) {
  return 'http://' + tv.ip + ':8080/ws/pairing?step=' + step + '&app_id=universal.remote&device_id=android';
}

function initDeviceInfo() {
  tv = JSON.parse(Android.getCurrentDeviceInfo());
  Android.log('pairing', 'TV at ' + tv.ip + ':' + tv.port);
  Android.openProgressDialogInterface();
  Android.sendHttpRequest(JSON.stringify({auth_Data: {auth_type: 'SPC', step: 0}}), pairingUrl(0));
}

function submitPin(pin) {
  Android.openProgressDialogInterface();
  Android.sendHttpRequest(JSON.stringify({auth_Data: {auth_type: 'SPC', pin: pin}}), pairingUrl(1));
}

// answer: ['step=N', the TV's JSON text, or {} when its request failed]
function getHttpJsonResponse(answer) {
  var step = answer[0].split('=')[1];
  var data = JSON.parse(answer[1]).auth_data || {};
  Android.closeProgressDialogInterface();
  if (step === '0' && data.auth_type) {
    Android.openCodeDialogInterface();
  } else if (data.accepted === 'true') {
    paired = true;
    Android.closeCodeDialogInterface();
    Android.hidePin(pairingUrl(1));
  } else {
    Android.openFailedDialogInterface();
  }
}

function sendKey(key) {
  if (!paired) {
    Android.log('pairing', 'not paired: ' + key);
    return;
  }
  var request = new XMLHttpRequest();
  request.open('POST', 'http://' + tv.ip + ':' + tv.port + '/key');
  request.send(key);
}
