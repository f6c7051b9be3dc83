// Window functions a portal application's host page offers the entry point while it starts.
function setLoadingIndicatorMessage(message) { document.getElementById('loadingMessage').textContent = message; }
function removeLoadingIndicator() { var e = document.getElementById('loadingIndicator'); if (e) { e.parentNode.removeChild(e); } }
function setPageTitle(title) { document.title = title; }
function setLoadingHeaderText(headerText) { document.getElementById('loadingHeader').textContent = headerText; }
